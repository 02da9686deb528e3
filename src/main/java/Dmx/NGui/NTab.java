/*
 * A TabLayout whose minimum width comes from NForm.Width, with helpers to append a text tab and
 * set its absolute X/Y position.
 */
package Dmx.NGui;

import android.content.Context;
import android.support.design.widget.TabLayout;

public class NTab extends TabLayout {

    public NTab(Context context){
        super(context);
        setMinimumWidth(NForm.Width(context));
    }

    public void AddTab(String Txt){
        Tab tab=newTab();
        tab.setText(Txt);
        addTab(tab);
    }

    public void Pos(int Left,int Top){
        setX(Left);
        setY(Top);
    }


}
