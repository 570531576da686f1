/*
 * Static helpers for the game: two arrays of colour resource ids, an answer check that parses a
 * typed string, a random number picker that maps some draws to larger values, and a random praise
 * word from a fixed list. None of them keeps state between calls, and each random method makes its
 * own Random.
 */
package com.calsarex.trueorfalse_freemathgame;

import java.util.Random;

public class EnterValue {

    public static int[] getColors() {
        // A new array is built on every call, so a caller can change its copy without affecting
        // other callers.
        final int[] colors = new int []{
                R.color.orange,
                R.color.O_aqua,
                R.color.O_blue,
                R.color.O_pink,
                R.color.O_purple,
                R.color.O_sky,
                R.color.O_yellow,
                R.color.O_maroon,
                R.color.O_grey,
                R.color.O_darkGreen,
                R.color.O_brown
        };
        return colors;
    }

    /**
     * Holds eleven ids like getColors, is rebuilt on each call, and shares O_darkGreen with it.
     */
    public static int[] getColors2(){
        final int[] colors2 = new int []{
                R.color.s_orange,
                R.color.s_green,
                R.color.s_green2,
                R.color.s_sky,
                R.color.s_blue,
                R.color.s_blue2,
                R.color.s_purple,
                R.color.s_pink,
                R.color.s_green_light,
                R.color.O_darkGreen,
                R.color.s_yellow
        };
        return colors2;
    }

    // to check if answer is right or wrong
    public static int checkAns(int val, String ans) {
        int ret = 0;
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric string, so ans
        // must hold an integer. The method returns 1 on a match and 0 otherwise.
        int iAns = Integer.parseInt(ans);
        if (val == iAns) {
            ret = 1;
        }
        return ret;
    }

    // to get a random value; some of the picks between 0 and 74 are mapped to larger numbers
    public static int getValue() {
        Random rand = new Random();
        // nextInt(75) draws 0 to 74 with equal odds.
        int r = rand.nextInt(75);

        // Listed draws are swapped for fixed values, and any other draw is returned as is: r=23
        // returns 51, while r=25 returns 25. Some results come from two draws and so are twice as
        // likely, for example 1001 from both r=32 and r=43.
        if(r == 23) return 51;
        else if(r == 24) return 55;
        else if(r == 26) return 350;
        else if(r == 27) return 250;
        else if(r == 28) return 60;
        else if(r == 32) return 1001;
        else if(r == 34) return 65;
        else if(r == 36) return 10101;
        else if(r == 37) return 70;
        else if(r == 38) return 111;
        else if(r == 42) return 75;
        else if(r == 43) return 1001;
        else if(r == 46) return 80;
        else if(r == 47) return 125;
        else if(r == 48) return 990;
        else if(r == 52) return 90;
        else if(r == 53) return 99;
        else if(r == 54) return 100;
        else if(r == 55) return 110;
        else if(r == 56) return 101;
        else if(r == 57) return 999;
        else if(r == 58) return 105;
        else if(r == 59) return 110;
        else if(r == 60) return 120;
        else if(r == 61) return 150;
        else if(r == 62) return 200;
        else if(r == 63) return 250;
        else if(r == 64) return 300;
        else if(r == 65) return 400;
        else if(r == 66) return 500;
        else if(r == 67) return 210;
        else if(r == 68) return 220;
        else if(r == 69) return 230;
        else if(r == 70) return 510;
        else if(r == 71) return 501;
        else if(r == 72) return 99;
        else if(r == 73) return 150;
        else if(r == 74) return 125;
        else return r;
    }

    // to get random string
    public static String getString(int min, int max) {
        Random rand = new Random();
        // The pick runs from min to min+max-1, not from min to max; min=2 and max=5 give 2 to 6.
        // nextInt throws IllegalArgumentException if max is not positive.
        int id = min + rand.nextInt(max);

        String str = "";
        // Any id outside 0 to 25 falls to the default and yields "right", and "great" comes from
        // both 3 and 9.
        switch (id) {
            case 0: str = "right"; break;
            case 1: str = "correct"; break;
            case 2: str = "good"; break;
            case 3: str = "great"; break;
            case 4: str = "nice"; break;
            case 5: str = "lovely"; break;
            case 6: str = "cool"; break;
            case 7: str = "superb"; break;
            case 8: str = "awesome"; break;
            case 9: str = "great"; break;
            case 10: str = "amazing"; break;
            case 11: str = "striking"; break;
            case 12: str = "wonderful"; break;
            case 13: str = "impressive"; break;
            case 14: str = "fabulous"; break;
            case 15: str = "outstanding"; break;
            case 16: str = "tremendous"; break;
            case 17: str = "fantastic"; break;
            case 18: str = "extra-ordinary"; break;
            case 19: str = "genius"; break;
            case 20: str = "terrific"; break;
            case 21: str = "remarkable"; break;
            case 22: str = "exceptional"; break;
            case 23: str = "marvellous"; break;
            case 24: str = "incredible"; break;
            case 25: str = "perfect"; break;
            default: str = "right"; break;
        }
        return str;
    }

}
