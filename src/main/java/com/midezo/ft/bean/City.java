/*
 * Value type whose three strings are fixed by the constructor and have no setters, so a City's
 * hash can't change while it sits in a set.
 */
package com.midezo.ft.bean;

/**
 * One city of the city index. Two cities are equal when id, name and pinyin all match, so a
 * HashSet of them drops repeats.
 */
public class City {

    private String id;
    private String name;
    private String pinyin;

    public City(String id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also returns false for null, and it lets an instance of a subclass compare
        // equal when its three fields match.
        if (!(o instanceof City)) {
            return false;
        }
        City city = (City) o;
        // same treats two nulls as equal and null against a non-null value as unequal, so a City
        // with no pinyin matches only another City with no pinyin.
        return same(id, city.id) && same(name, city.name) && same(pinyin, city.pinyin);
    }

    @Override
    public int hashCode() {
        // A null field adds 0 instead of throwing, so hashCode stays consistent with equals.
        // Example: with all three fields null, result is 0, then 31*0+0 = 0, then 0 again.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (pinyin != null ? pinyin.hashCode() : 0);
        return result;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
