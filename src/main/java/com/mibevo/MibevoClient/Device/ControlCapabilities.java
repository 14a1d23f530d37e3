/*
 * Carries seven boolean flags with value semantics and nests an enum of six camera movement
 * directions. equals and hashCode both read exactly the same seven flags, so instances behave
 * consistently as set members or map keys.
 */
package com.mibevo.MibevoClient.Device;

import java.util.Arrays;

public class ControlCapabilities {

    public enum PtzControlMode {
        MIBEVO_CAMERACONTROLDIRECTION_PanLeft, ///< Pan to left
        MIBEVO_CAMERACONTROLDIRECTION_PanRight, ///< Pan to right
        MIBEVO_CAMERACONTROLDIRECTION_TiltUp, ///< Tilt up
        MIBEVO_CAMERACONTROLDIRECTION_TiltDown, ///< Tilt down
        MIBEVO_CAMERACONTROLDIRECTION_ZoomIn, ///< Zoom in
        MIBEVO_CAMERACONTROLDIRECTION_ZoomOut ///< Zoom out
    };

    @Override
    public boolean equals(Object obj) {
        // A null or foreign-type argument fails the instanceof test and returns false, while a
        // subclass instance passes it.
        if (obj instanceof ControlCapabilities) {
            ControlCapabilities compare = (ControlCapabilities)obj;
            return  this.option1  == compare.option1  &&
                    this.option2  == compare.option2  &&
                    this.option3  == compare.option3  &&
                    this.option4  == compare.option4  &&
                    this.option5  == compare.option5  &&
                    this.option6  == compare.option6  &&
                    this.option7  == compare.option7;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order that equals compares, so equal objects always
        // hash alike. A new flag must be added to both methods.
        return Arrays.hashCode(new boolean[] {option1, option2, option3, option4, option5, option6, option7});
    }
    public boolean  option1;
    public boolean  option2;
    public boolean  option3;
    public boolean  option4;
    public boolean  option5;
    public boolean  option6;
    public boolean  option7;
}
