/*
 * Collects fixed strings and numbers used elsewhere: two app name strings, three theme-related
 * tokens, and theme identifiers in light, dark and white groups. It also holds language display
 * names paired with two-letter codes, a store page address, and six int values x1 to x6. Its one
 * method, tStr, XORs each character of a string with a key plus 6.
 */
package com.calsarex.trueorfalse_freemathgame;

public class Constants {
    public static final String calc_app_name = "calqwikfreecalculator";
    public static final String tm_app_name = "trickymaths";
    /**
     * These ints are package-private, so only code in this package can read them; their int type
     * matches the xor parameter of tStr.
     */
    static final int x1 = 0x1a;
    static final int x2 = 0x41;
    static final int x3 = 0x22;
    static final int x4 = 0x57;
    static final int x5 = 0x38;
    static final int x6 = 0x4d;
    public static final String theme = "CalQwik_Calculator_theme";
    public static final String some_change = "CalQwik_Calculator_some_change";
    public static final String no_theme = "CalQwik_Calculator_no_theme";

    /**
     * Each identifier is theme_ followed by a tone and a colour, and the tone, light, dark or
     * white, matches its group.
     */
    public static final String Light_SkyBlue_Theme = "theme_light_skyblue";
    public static final String Light_Blue_Theme = "theme_light_blue";
    public static final String Light_Teal_Theme = "theme_light_teal";
    public static final String Light_Grey_Theme = "theme_light_grey";
    public static final String Light_Red_Theme = "theme_light_red";
    public static final String Light_Orange_Theme = "theme_light_orange";
    public static final String Light_Green_Theme = "theme_light_green";
    public static final String Light_Pink_Theme = "theme_light_pink";
    public static final String Light_Purple_Theme = "theme_light_purple";
    public static final String Light_brown_Theme = "theme_light_brown";

    public static final String dark_Black_Theme = "theme_dark_black";
    public static final String dark_Black_Blue_Theme = "theme_dark_black_blue";
    public static final String dark_Black_orange_Theme = "theme_dark_black_orange";
    public static final String dark_Black_green_Theme = "theme_dark_black_green";
    public static final String dark_SkyBlue_Theme = "theme_dark_skyblue";
    public static final String dark_Green_Theme = "theme_dark_green";
    public static final String dark_Yellow_Theme = "theme_dark_yellow";
    public static final String dark_Pink_Theme = "theme_dark_pink";
    public static final String dark_Red_Theme = "theme_dark_red";
    public static final String dark_Orange_Theme = "theme_dark_orange";
    public static final String dark_Teal_Theme = "theme_dark_teal";

    public static final String white_blue_Theme = "theme_white_blue";
    public static final String white_red_Theme = "theme_white_red";
    public static final String white_green_Theme = "theme_white_green";
    public static final String white_pink_Theme = "theme_white_pink";
    public static final String white_brown_Theme = "theme_white_brown";

    public static final String tm_play_store_link = "https://play.google.com/store/apps/details?id=com.example.trickymaths";


    /**
     * Display names for the user; each pairs by name with a code in the next block, for example
     * lang_french with lang_french_code.
     */
    public static final String lang_english = "English";
    public static final String lang_hindi = "Hindi (हिंदी)";
    public static final String lang_spanish = "Spanish (Español)";
    public static final String lang_french = "French (français)";
    public static final String lang_japanese = "Japanese (日本語)";
    public static final String lang_russian = "Russian (русский)";
    public static final String lang_viat = "Vietnamese (Tiếng Việt)";
    public static final String lang_german = "German (Deutsche)";
    public static final String lang_italian = "Italian (italiano)";
    public static final String lang_portuguese = "Portuguese (Português)";
    public static final String lang_malay = "Malay";
    public static final String lang_turk = "Turkish (Türk)";
    public static final String lang_korean = "Korean (한국어)";
    public static final String lang_finnish = "Finnish (Suomalainen)";
    public static final String lang_swedish = "Swedish (svenska)";
    public static final String lang_polish = "Polish (Polskie)";
    public static final String lang_danish = "Danish (dansk)";
    public static final String lang_dutch = "Dutch (Nederlands)";
    public static final String lang_irish = "Irish (Gaeilge)";
    public static final String lang_indonesian = "Indonesian (bahasa Indonesia)";

    /**
     * Two-letter ISO 639-1 language codes, the form java.util.Locale accepts for a language.
     */
    public static final String lang_english_code = "en";
    public static final String lang_hindi_code = "hi";
    public static final String lang_spanish_code = "es";
    public static final String lang_french_code = "fr";
    public static final String lang_japanese_code = "ja";
    public static final String getLang_russian_code = "ru";
    public static final String lang_viat_code = "vi";
    public static final String lang_german_code = "de";
    public static final String lang_italian_code = "it";
    public static final String lang_portuguese_code = "pt";
    public static final String lang_malay_code = "ms";
    public static final String lang_turk_code = "tr";
    public static final String lang_korean_code = "ko";
    public static final String lang_finnish_code = "fi";
    public static final String lang_swedish_code = "sv";
    public static final String lang_polish_code = "pl";
    public static final String lang_danish_code = "da";
    public static final String lang_dutch_code = "nl";
    public static final String lang_irish_code = "ga";
    public static final String lang_indonesian_code = "id";

    /**
     * Applies XOR with xor+6 to every character and returns a new string. Because XOR undoes
     * itself, calling tStr again with the same xor restores the input.
     */
    static String tStr(String str, int xor){
        char[] cA = str.toCharArray();
        // An empty string returns an empty string, since the loop never runs.
        for (int i=0; i<cA.length; i++){
            // For example, with xor=0 the key is 6, so 'a' (0x61) becomes 'g' (0x67), and 'g'
            // turns back into 'a'. The cast to char keeps the low 16 bits.
            cA[i] = (char) (cA[i] ^ (xor + 6));
        }
        return String.valueOf(cA);
    }
}
