/*
 * Activity base whose that field points to itself and which layers extra views over its content.
 */
package Dmx.NGui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NWin extends Activity {

    /**  窗口自身  */
    public NWin that =this;

    /**  在已有内容之上添加视图  */
    public void AddContent(View view, ViewGroup.LayoutParams params){
        addContentView(view, params);
    }
}
