package com.gt.magicbox.bean;

import java.io.Serializable;

/** Plate recognition answer. */
public class BaiduCarCodeBean implements Serializable {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean implements Serializable {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
