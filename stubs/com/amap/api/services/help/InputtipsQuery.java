// Stand-in for AMap search's InputtipsQuery: the typed keyword to suggest places for (the city hint is not used here).
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    String getKeyword() {
        return keyword;
    }
}
