/*
 * Static helpers reading screen width and height in pixels from the context's resource display
 * metrics.
 */
package Dmx.NGui;

import android.content.Context;

public class NForm {

    /**  屏幕宽度(像素)  */
    public static int Width(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**  屏幕高度(像素)  */
    public static int Height(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
