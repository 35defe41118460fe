/*
 * Stores a current mode code and the list of supported mode codes. It offers checks for whether
 * the standard, soft or turbo constant appears in that list.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;
import java.util.List;

public class VapourModeBean {

    public static final int MODE_STANDARD =0x01;//常规模式
    public static final int MODE_SOFT =0x02;//温柔模式
    public static final int MODE_TURBO=0x03;


    /**
     * mode defaults to 0, which matches none of the three constants. It is neither masked nor
     * compared against them in this class.
     */
    private int mode=0;
    private List<Integer> modes=new ArrayList<>();

    public int getMode() {
        return mode;
    }

    public List<Integer> getModes() {
        return modes;
    }
    public boolean haveSoftMode(){
        // A null or empty list, including one passed to setModes, yields false. Each entry is
        // masked to its low byte before the comparison, so 0x102 also counts as MODE_SOFT. The
        // standard and turbo checks below work the same way.
        if(modes==null||modes.isEmpty()){
            return false;
        }
        for (Integer v:modes){
            if((v.intValue()&0xff)==MODE_SOFT){
                return true;
            }
        }
        return false;
    }
    public boolean haveStandardMode(){
        if(modes==null||modes.isEmpty()){
            return false;
        }
        for (Integer v:modes){
            if((v.intValue()&0xff)==MODE_STANDARD){
                return true;
            }
        }
        return false;
    }
    public boolean haveTurboMode(){
        if(modes==null||modes.isEmpty()){
            return false;
        }
        for (Integer v:modes){
            if((v.intValue()&0xff)==MODE_TURBO){
                return true;
            }
        }
        return false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModes(List<Integer> modes) {
        this.modes = modes;
    }
}
