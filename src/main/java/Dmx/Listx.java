/*
 * Insertion-ordered map keyed by strings, with static conversions to JSON text (falling back to
 * "{}" on error) and back into string values.
 */
package Dmx;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**  键值列表：与网页之间用 JSON 文本传递  */
public class Listx<T> extends LinkedHashMap<String, T> {

    /**  设置值  */
    public void s(String Key, T Value){
        put(Key, Value);
    }

    /**  取值，没有时为 null  */
    public T g(String Key){
        return get(Key);
    }

    /**  转 JSON 文本  */
    public static String GetText(Listx LX){
        String Rtn ="{}";
        try {
            Rtn =new JSONObject(LX).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rtn;
    }

    /**  JSON 文本转 Listx  */
    public static Listx<String> GetArr(String Str){
        Listx<String> LX =new Listx<String>();
        try {
            // Text that is not a JSON object, such as "[1,2]", throws here and yields an empty
            // list.
            JSONObject JO =new JSONObject(Str);
            Iterator<String> Keys =JO.keys();
            while (Keys.hasNext()){
                String Key =Keys.next();
                // Android's getString coerces values to text, so 2 is stored as "2"; a later
                // failure keeps the keys already read.
                LX.s(Key, JO.getString(Key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LX;
    }
}
