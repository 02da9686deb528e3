/*
 * Static string and number helpers. Most of them catch every exception, print the stack trace and
 * return a fallback (0, false, the input unchanged, or Num.toString()) instead of throwing.
 * Num2Str builds on PaddingRight, and IsFull inverts IsEmpty.
 */
package Dmx;

import android.support.annotation.NonNull;

import java.math.BigDecimal;

public class Strx {

    /**  随机数  */
    public static int Rnd(int Max){
        int Rand=0;
        try {
            // For a positive Max the result is 0..Max-1; e.g. Max 6 with random 0.73 gives
            // floor(4.38) = 4. A Max of 0 gives 0.
            Rand=(int)Math.floor(Math.random()*Max);// 随机数
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rand;
    }

    /**  字符串转整型  */
    public static int Int(String Str){
        int Num =0;
        try {
            // Null or unparsable text such as '12.5' or ' 7' leaves Num at 0.
            Num =Integer.parseInt(Str);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return Num;
    }

    /**  字符串是否为空  */
    public static Boolean IsEmpty(String Str){
        try {
            if(Str==null){return true;}
            // Whitespace-only text does not count as empty.
            if(Str.equals("")){return true;}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**  字符串不为空  */
    public static Boolean IsFull(String Str){
        Boolean Rs =false;
        try {
            Rs = !IsEmpty(Str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rs;
    }

    @NonNull
    public static String SubStr(String Str, int Start, int Length) {
        String Rtn = Str;
        try {
            // The end index is exclusive: ('abcdef',1,3) gives 'bcd'. Bad bounds or a null Str
            // return Str itself.
            Rtn = Str.substring(Start, Start+Length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rtn;
    }

    /**  字符串 左补位  */
    public static String PaddingLeft(String Str, int Length,String Str_Padding) {
        String Rtn = Str;
        try {
            // Text that is already long enough keeps its first Length chars: ('12345',3,'0') gives
            // '123'.
            if (Str.length() >= Length) {
                Rtn = Str.substring(0, Length);
            }else{
                int LC=0;
                LC = (Length -Str.length());
                // The padding string is prepended once per missing char: ('7',3,'0') gives '007',
                // and ('7',3,'ab') gives 'abab7'.
                for (int i=0;i<LC;i++){
                    Rtn=Str_Padding+Rtn;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rtn;
    }

    /**
     * 字符串 右补位
     */
    public static String PaddingRight(String Str, int Length,String Str_Padding) {
        String Rtn = Str;
        try {
            if (Str.length() >= Length) {
                Rtn = Str.substring(0, Length);
            }else{
                int LC=0;
                LC = (Length -Str.length());
                // ('7',3,'0') gives '700'. Num2Str uses this to fill missing decimals with zeros.
                for (int i=0;i<LC;i++){
                    Rtn=Rtn+Str_Padding;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rtn;
    }

    /**  删除字符串 前后的空格  */
    @NonNull
    public static String Trim(String Str){
        // There is no catch here, so a null Str throws NullPointerException.
        return Str.trim();
    }

    /**
     *   金额字符串简化：金额 25000 简化为 2.5万
     */
    public static String GetSmaNum(int Num){
        String Rtn="";
        try {
            if (Num<10000){
                Rtn=String.valueOf(Num);
            }
            else{
                // Only the thousands digit of the remainder survives, truncated. 25300 gives A=2,
                // A1=5300, 5300/1000=5, so '2.5万'; 20500 gives '2.0万'; 30000 gives '3万'.
                int A=Num/10000;
                int A0=A*10000;
                int A1=(Num-A0);
                if (A1==0){
                    Rtn=A +"万";
                }else{
                    Rtn =A +"." + (A1/1000) + "万";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Rtn =String.valueOf(Num);
        }
        return Rtn;
    }


    /**
     *   汉字字符长度：汉字算2个长度，英文算1个长度，并返回真实长度
     */
    public static int TrueLength(String Str) {
        int Rtn =0;
        try {
            if (IsEmpty(Str)){return Rtn;}
            int L= Str.length();
            char C;
            for(int i=0;i<L;i++){
                C = Str.charAt(i);
                // ASCII counts 1 and every other UTF-16 unit counts 2, so 'a中' is 3 and a
                // surrogate pair counts 4.
                if(C >=0x0000 && C <=0x007F) {
                    Rtn ++;
                }else{
                    Rtn +=2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Rtn;
    }

    /**
     *   数字转字符串：实现数字类型转换为字符串类型，并精确到X位小数
     */
    public static String Num2Str( Number Num,  int Dig){
        try {
            String rs=Num.toString();
            // For example, Double 1.0E-5 becomes '0.000010' here, so the split below sees a plain
            // decimal.
            if (rs.indexOf("E")>-1){rs=new BigDecimal(rs).toPlainString();}//科学计数法转普通写法
            if (rs.indexOf(".")>-1){
                String[] sa=rs.split("\\.");
                // Extra decimals are cut, not rounded: (3.14159, 2) gives '3.14', and (2.5, 3)
                // gives '2.500'.
                if (sa[1].length()>=Dig){
                    rs=sa[0] +"." + sa[1].substring(0, Dig);
                }else{
                    rs=sa[0] +"." + PaddingRight(sa[1],Dig, "0");
                }
                return rs;
            }else{
                // (5, 2) gives '5.00'.
                rs=rs +"." + PaddingRight("",Dig,"0");
                return rs;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A negative Dig ends up here. A null Num throws again from this call, and that
            // exception reaches the caller.
            return Num.toString();
        }
    }

}
