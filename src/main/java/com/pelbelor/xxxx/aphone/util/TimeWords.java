/*
 * Spells clock times in English. cardinal and ordinal look up precomputed tables whose index is
 * the number itself, 0 to 100, and any other value throws ArrayIndexOutOfBoundsException.
 * timeToWords picks the phrasing from the minute. Quarter times come back as two alternatives
 * joined by "\nor\n".
 */
package com.pelbelor.xxxx.aphone.util;

import androidx.annotation.NonNull;

public class TimeWords{
    static String[] CARDINAL_WORDS="zero,one,two,three,four,five,six,seven,eight,nine,ten,eleven,twelve,thirteen,fourteen,fifteen,sixteen,seventeen,eighteen,nineteen,twenty,twenty-one,twenty-two,twenty-three,twenty-four,twenty-five,twenty-six,twenty-seven,twenty-eight,twenty-nine,thirty,thirty-one,thirty-two,thirty-three,thirty-four,thirty-five,thirty-six,thirty-seven,thirty-eight,thirty-nine,forty,forty-one,forty-two,forty-three,forty-four,forty-five,forty-six,forty-seven,forty-eight,forty-nine,fifty,fifty-one,fifty-two,fifty-three,fifty-four,fifty-five,fifty-six,fifty-seven,fifty-eight,fifty-nine,sixty,sixty-one,sixty-two,sixty-three,sixty-four,sixty-five,sixty-six,sixty-seven,sixty-eight,sixty-nine,seventy,seventy-one,seventy-two,seventy-three,seventy-four,seventy-five,seventy-six,seventy-seven,seventy-eight,seventy-nine,eighty,eighty-one,eighty-two,eighty-three,eighty-four,eighty-five,eighty-six,eighty-seven,eighty-eight,eighty-nine,ninety,ninety-one,ninety-two,ninety-three,ninety-four,ninety-five,ninety-six,ninety-seven,ninety-eight,ninety-nine,one hundred".split(",");

    /**
     * Index 0 holds an empty string so that index n lines up with the nth ordinal.
     */
    static String[] ORDINAL_WORDS=",first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth,eleventh,twelfth,thirteenth,fourteenth,fifteenth,sixteenth,seventeenth,eighteenth,nineteenth,twentieth,twenty-first,twenty-second,twenty-third,twenty-fourth,twenty-fifth,twenty-sixth,twenty-seventh,twenty-eighth,twenty-ninth,thirtieth,thirty-first,thirty-second,thirty-third,thirty-fourth,thirty-fifth,thirty-sixth,thirty-seventh,thirty-eighth,thirty-ninth,fortieth,forty-first,forty-second,forty-third,forty-fourth,forty-fifth,forty-sixth,forty-seventh,forty-eighth,forty-ninth,fiftieth,fifty-first,fifty-second,fifty-third,fifty-fourth,fifty-fifth,fifty-sixth,fifty-seventh,fifty-eighth,fifty-ninth,sixtieth,sixty-first,sixty-second,sixty-third,sixty-fourth,sixty-fifth,sixty-sixth,sixty-seventh,sixty-eighth,sixty-ninth,seventieth,seventy-first,seventy-second,seventy-third,seventy-fourth,seventy-fifth,seventy-sixth,seventy-seventh,seventy-eighth,seventy-ninth,eightieth,eighty-first,eighty-second,eighty-third,eighty-fourth,eighty-fifth,eighty-sixth,eighty-seventh,eighty-eighth,eighty-ninth,ninetieth,ninety-first,ninety-second,ninety-third,ninety-fourth,ninety-fifth,ninety-sixth,ninety-seventh,ninety-eighth,ninety-ninth,one hundredth".split(",");

    public static String cardinal(int n){
        return CARDINAL_WORDS[n];
    }

    public static String ordinal(int n){
        return ORDINAL_WORDS[n];
    }

    @NonNull
    private static String minutesToNextHour(int hour, int minute) {
        // Hour 23 rolls over to zero, so 23:50 gives "ten to zero"; otherwise 10:40 gives "twenty
        // to eleven".
        if(hour==23){
            return cardinal(60-minute)+" to "+cardinal(0);
        }
        return cardinal(60 - minute) + " to " + cardinal(hour + 1);
    }

    public static String timeToWords(int hour,int minute){
            switch (minute){
                case 0: return cardinal(hour)+" o'clock";
                case 30:return "half past "+cardinal(hour);
                case 15:return cardinal(minute)+" past "+cardinal(hour) +"\nor\na quarter past "+cardinal(hour);
                // For 7:45 this gives "a quarter to eight\nor\nfifteen to eight".
                case 45:return "a quarter to "+cardinal(hour+1)+"\nor\n"+ minutesToNextHour(hour, minute);
            }
        // Minutes 1–29 other than 15 count past the hour, e.g. 3:20 gives "twenty past three".
        // Every other minute, 31–59 included, counts down to the next hour.
        if(minute>0&&minute<30) {
                return cardinal(minute) + " past " + cardinal(hour) ;
            }else{
                return minutesToNextHour(hour, minute);
            }

    }

}
