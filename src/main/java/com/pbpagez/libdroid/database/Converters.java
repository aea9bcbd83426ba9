/*
 * Each pair of Room converters turns a post field into JSON text and back with one shared Gson
 * instance. Every method passes null through as null, so an absent field stays absent after a
 * round trip.
 */
package com.pbpagez.libdroid.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pbpagez.libdroid.model.post.CategoriesDetailItem;
import com.pbpagez.libdroid.model.post.Content;
import com.pbpagez.libdroid.model.post.Title;

import java.lang.reflect.Type;
import java.util.List;

/** Room type converters that store a post's nested objects and lists as JSON text. */
public class Converters {
    private static final Gson GSON = new Gson();
    /**
     * Type tokens keep the element type that erasure would drop; without them Gson would build
     * lists of Double or LinkedTreeMap instead of Integer or CategoriesDetailItem.
     */
    private static final Type INT_LIST = new TypeToken<List<Integer>>() { }.getType();
    private static final Type DETAIL_LIST = new TypeToken<List<CategoriesDetailItem>>() { }.getType();

    /**
     * Example: the list [3, 7] is stored as the text [3,7].
     */
    @TypeConverter
    public static String fromIntList(List<Integer> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<Integer> toIntList(String json) {
        // Reading the text [3,7] back with INT_LIST yields the Integer values 3 and 7.
        return json == null ? null : GSON.fromJson(json, INT_LIST);
    }

    @TypeConverter
    public static String fromDetails(List<CategoriesDetailItem> value) {
        return value == null ? null : GSON.toJson(value);
    }

    /**
     * Each stored object becomes a CategoriesDetailItem again because DETAIL_LIST carries the
     * element type.
     */
    @TypeConverter
    public static List<CategoriesDetailItem> toDetails(String json) {
        return json == null ? null : GSON.fromJson(json, DETAIL_LIST);
    }

    /**
     * A Title is stored as its JSON object, for example {"rendered":"Hello"}.
     */
    @TypeConverter
    public static String fromTitle(Title value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static Title toTitle(String json) {
        return json == null ? null : GSON.fromJson(json, Title.class);
    }

    @TypeConverter
    public static String fromContent(Content value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static Content toContent(String json) {
        return json == null ? null : GSON.fromJson(json, Content.class);
    }
}
