/*
 * Robolectric tests that pin the behavior of the Dmx helpers: Strx number and text formatting,
 * NTab tab building and placement, and Listx JSON round trips. Each test builds its own objects,
 * so no state is shared between them.
 */
package Dmx;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.ContextThemeWrapper;

import Dmx.NGui.NTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DmxTest {

    @Test
    public void strxNumbers() {
        assertEquals(42, Strx.Int("42"));
        // Text that is not wholly a number gives 0 rather than throwing.
        assertEquals(0, Strx.Int("4x"));
        // 25000 must read 2.5万 and 30000 must read 3万 with no ".0", while 9999 stays plain digits.
        assertEquals("2.5万", Strx.GetSmaNum(25000));
        assertEquals("3万", Strx.GetSmaNum(30000));
        assertEquals("9999", Strx.GetSmaNum(9999));
        assertEquals("1.50", Strx.Num2Str(1.5, 2));
        assertEquals("3.14", Strx.Num2Str(3.14159, 2));
        assertEquals("7.0", Strx.Num2Str(7, 1));
        // Neither grouping separators nor scientific notation are expected, even for very large or
        // very small values.
        assertEquals("12345678.90", Strx.Num2Str(12345678.9, 2));
        assertEquals("0.00001", Strx.Num2Str(0.00001, 5));
        for (int i = 0; i < 50; i++) {
            int r = Strx.Rnd(3);
            assertTrue(r >= 0 && r < 3);
        }
    }

    @Test
    public void strxText() {
        assertTrue(Strx.IsEmpty(null));
        assertTrue(Strx.IsEmpty(""));
        assertFalse(Strx.IsEmpty(" "));
        assertTrue(Strx.IsFull("a"));
        assertEquals("bc", Strx.SubStr("abcd", 1, 2));
        // A start and length running past the end give back the whole string rather than throwing.
        assertEquals("abcd", Strx.SubStr("abcd", 3, 5));
        assertEquals("007", Strx.PaddingLeft("7", 3, "0"));
        assertEquals("700", Strx.PaddingRight("7", 3, "0"));
        // When the text is already longer than the target, both pads cut it to its first
        // characters.
        assertEquals("ab", Strx.PaddingLeft("abcd", 2, "0"));
        assertEquals("ab", Strx.PaddingRight("abcd", 2, "0"));
        assertEquals("a b", Strx.Trim(" a b "));
        // Each CJK character counts as two, so 1 + 2 + 2 = 5.
        assertEquals(5, Strx.TrueLength("a中文"));
        assertEquals(0, Strx.TrueLength(null));
    }

    @Test
    public void nTab() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.telrorix.test.R.style.Theme_AppCompat);
        NTab tab = new NTab(context);
        tab.AddTab("一");
        tab.AddTab("二");
        assertEquals(2, tab.getTabCount());
        assertEquals("二", tab.getTabAt(1).getText());
        tab.Pos(10, 20);
        assertEquals(10, tab.getX(), 0);
        assertEquals(20, tab.getY(), 0);
        // The tab bar is expected to take the full screen width as its minimum width.
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, tab.getMinimumWidth());
    }

    @Test
    public void listxText() {
        Listx<String> LX = new Listx<String>();
        LX.s("uid", "u1");
        LX.s("name", "名字");
        // Setting uid again replaces its value but keeps its first place, so uid still leads in
        // the JSON.
        LX.s("uid", "u2");
        String text = Listx.GetText(LX);
        assertEquals("{\"uid\":\"u2\",\"name\":\"名字\"}", text);
        // Parsing the text back must give an equal map; map equality compares entries, not order
        // or class.
        assertEquals(LX, Listx.GetArr(text));
        // A JSON number comes back as its text, "2".
        assertEquals("2", Listx.GetArr("{\"count\":2}").g("count"));
        assertNull(LX.g("none"));
        assertTrue(Listx.GetArr("not json").isEmpty());
        // A JSON array is not an object, so parsing fails and the result is empty.
        assertTrue(Listx.GetArr("[1,2]").isEmpty());
    }
}
