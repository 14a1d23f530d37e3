/*
 * Gson data object for a message from web content: each field is bound to a JSON key by
 * @SerializedName and marked @Expose, and is read through getters with no setters.
 */
package com.zenbevex.upperplugins.popupweb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebPayload {


    @Expose
    @SerializedName(value = "returnURL")
    private String returnUrl;

    @Expose
    @SerializedName(value = "purchaseId")
    private String purchaseId;

    @Expose
    @SerializedName(value = "typeMessage")
    private String typeMessage;

    @Expose
    @SerializedName(value = "URL")
    private String url;

    /**
     * The empty constructor lets Gson create an instance before it fills the fields.
     */
    public WebPayload() {

    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTypeMessage() {
        return typeMessage;
    }
}
