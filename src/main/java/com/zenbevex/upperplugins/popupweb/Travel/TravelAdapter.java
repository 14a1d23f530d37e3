/*
 * RecyclerView adapter that paints each row's background to mark a single highlighted item.
 * selectedFlags holds one flag per row: 0 gives the base color and any other value gives the
 * change color. The list starts from COLORS_API24 (five entries) on API 24 and later, or
 * COLORS_LEGACY (four) below, so the row count depends on the platform. None of those initial
 * values is 0, so every row starts in the change color until selectItem writes zeros.
 */
package com.zenbevex.upperplugins.popupweb.Travel;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevex.milescare.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelAdapter extends RecyclerView.Adapter {
    public static final List<Integer> COLORS_LEGACY = Arrays.asList(-16728876, -12627531, -12417548, -12627531);
    public static final List<Integer> COLORS_API24 = Arrays.asList(-16728876, -12627531, -12417548, -16728876, -12627531);
    private Context context;
    private ArrayList<Integer> selectedFlags;

   public TravelAdapter(Context context) {
       this.selectedFlags = new ArrayList<>();
      this.context = context;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         this.selectedFlags.addAll(COLORS_API24);
      } else {
         this.selectedFlags.addAll(COLORS_LEGACY);
      }

   }

    /**
     * Context.getColor exists only from API 23, so older devices fall back to Resources.getColor.
     */
    private int resolveColor(int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return this.context.getColor(color);
        } else {
            return this.context.getResources().getColor(color);
        }
    }

    @Override
    public int getItemCount() {
      return this.selectedFlags.size();
   }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((TravelViewHolder) holder, position);
    }

    public void bindItem(TravelViewHolder holder, int position) {
        int colorRes;
        // The Integer is unboxed for the comparison; only an exact 0 selects the base color.
        if(this.selectedFlags.get(position) == 0) {
            colorRes = R.color.colorBase;
       } else {
            colorRes = R.color.colorCambio;
       }
   
        int color = this.resolveColor(colorRes);
        holder.itemView.setBackgroundColor(color);
   }

    public TravelViewHolder createHolder(ViewGroup viewGroup, int viewType) {
       View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
       return new TravelViewHolder(v);
   }

    // selecting the first item clears the last one, otherwise the previous one is cleared
    public void selectItem(int position) {
        if(position == 0) {
            this.selectedFlags.set(position, 1);
            this.notifyItemChanged(position);
            this.selectedFlags.set(this.getItemCount() - 1, 0);
            // position is reassigned so the final notifyItemChanged redraws the cleared last row.
            position = this.getItemCount() - 1;
        } else {
            this.selectedFlags.set(position - 1, 0);
            this.notifyItemChanged(position - 1);
            this.selectedFlags.set(position, 1);
        }

        this.notifyItemChanged(position);
        }

    static class TravelViewHolder extends RecyclerView.ViewHolder {
        public TravelViewHolder(View view) {
            super(view);
        }
    }
}
