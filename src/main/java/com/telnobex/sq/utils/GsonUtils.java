/*
 * Wraps Gson for converting between JSON text and lists, maps, objects and OkHttp request bodies.
 * Most methods share one static Gson; getGson lazily builds it to write nulls and keep field names
 * as declared, and setGson can replace it. A few methods build their own Gson or read the gson
 * field directly, so their output or result can differ from the rest. The Safe and ToJson variants
 * print a caught exception and return null instead of throwing.
 */
package com.telnobex.sq.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 相关api:
 * <li>{@link #fromJson2(String, Class)}</li>
 * <li>{@link #parseList(String, Class)}</li>
 * <li>{@link #parseListSafe(String)}</li>
 * <li>{@link #toJsonString(Object)}</li>
 * <li>{@link #listToJson(List)}</li>
 */
public final class GsonUtils {

    /**
     * The single parser used for tree-level parsing by getStringField, parseJsonArray,
     * parseJsonObject and parseList.
     */
    private static final JsonParser parser = new JsonParser();
    /**
     * Stays null until getGson or setGson runs; parseListOfMaps and parseMap read it directly and
     * return null while it is unset.
     */
    private static Gson gson = null;


    /**
     * 用于将json字符串反序列化为Map列表, 泛型参数为map对应的值类型
     * 典型结果为 List&lt;Map<String,String>> list,则可用此方法解析
     * 在没有{@link #setGson(Gson)}所赋的gosn对象时调用此方法会返回null
     *
     * @param json 待解析的json字符串
     * @return 默认的gson不合法或传入的json参数不合法都可能返回null
     */
    public static <T> List<Map<String, T>> parseListOfMaps(String json) {
        // Checks the field rather than calling getGson, so this returns null until the shared
        // instance has been created or set.
        if (gson != null) {
            final TypeToken<List<Map<String, T>>> mapType = new TypeToken<List<Map<String, T>>>() {
            };
            return gson.fromJson(json, mapType.getType());
        }
        return null;
    }

    /**
     * 用于将json字符串反序列化为Map, 泛型参数为map对应的值类型
     *
     * @param json 待解析的json字符串
     * @param <T>  map对应的值类型
     * @return 解析出的Map, gson对象未设置时返回null
     */
    public static <T> Map<String, T> parseMap(String json) {
        if (gson != null) {
            final TypeToken<Map<String, T>> mapType = new TypeToken<Map<String, T>>() {};
            return gson.fromJson(json, mapType.getType());
        }
        return null;
    }
    public static <T> ArrayList<T> parseArray(String json, Class<T> tClass) {
        ArrayList<T> mList = new ArrayList<>();
        // Uses a fresh parser and a fresh default Gson for each element, so the shared
        // configuration does not apply. Input that is not a JSON array throws from getAsJsonArray.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for(final JsonElement elem : array){
            mList.add(new Gson().fromJson(elem, tClass));
        }
        return mList;
    }
    /**
     * 安全地将json字符串反序列化为List&lt;T&gt;, 泛型参数为list中元素的类型
     *
     * @param json 待解析的json字符串
     * @param <T>  list中元素的类型
     * @return 返回加载到的对象列表
     * @see {@link #parseList(String, Class)}
     */
    public static <T> List<T> parseListSafe(String json) {
        List<T> ret = null;
        // Only JsonSyntaxException is caught; it is printed and null is returned, as it also is
        // for a null or empty json string.
        try {
            final TypeToken<List<T>> listType = new TypeToken<List<T>>() {};
            ret = getGson().fromJson(json, listType.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 安全地将json字符串反序列化为Map列表, 泛型参数为map对应的值类型
     *
     * @param json 待解析的json字符串
     * @param <T>  map对应的值类型
     * @return 返回加载到的Map列表
     * @see {@link #parseListOfMaps(String)}
     */
    public static <T> List<Map<String, T>> parseListOfMapsSafe(String json) {
        List<Map<String, T>> ret = null;
        try {
            //noinspection unchecked
            final TypeToken<List<Map<String, T>>> mapListType = new TypeToken<List<Map<String, T>>>() {};
            ret = getGson().fromJson(json, mapListType.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 安全地将json字符串反序列化为Map, 泛型参数为map对应的值类型
     *
     * @param json 待解析的json字符串
     * @param <T>  map对应的值类型
     * @return 返回加载到的Map
     * @see {@link #parseMap(String)}
     */
    public static <T> Map<String, T> parseMapSafe(String json) {
        Map<String, T> ret = null;
        try {
            //noinspection unchecked
            final TypeToken<Map<String, T>> mapType = new TypeToken<Map<String, T>>() {};
            ret = getGson().fromJson(json, mapType.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static <T> T parseObjectSafe(String json, Class cls) {
        T ret = null;
        try {
            // The class is raw and the result is cast to the caller's T without checking, so a
            // wrong T only fails later, where the value is used.
            ret = (T) getGson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取共享的gson对象, 未设置时创建一个序列化null值的默认对象
     */
    public static Gson getGson() {
        // Creates the default instance on first use and keeps it for every later call.
        // serializeNulls makes null fields appear as "field": null in output, where they would
        // otherwise be left out.
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
            gson = builder.create();
        }
        return gson;
    }

    /**
     * Returns a primitive field as its string form, so both 5 and "5" give "5". A JSON null gives
     * null, and an object or array gives its JSON text. A missing field, or input that is not an
     * object, also gives null.
     */
    public static String getStringField(String json, String fieldName) {
        final JsonElement elem = parser.parse(json);
        if (elem.isJsonObject()) {
            final JsonElement fieldElem = elem.getAsJsonObject().get(fieldName);
            if (fieldElem != null) {
                if (fieldElem instanceof JsonPrimitive) {
                    return fieldElem.getAsString();
                } else {
                    return fieldElem instanceof JsonNull ? null : fieldElem.toString();
                }
            }
        }
        return null;

    }

    /**
     * 返回对象的json字符串形式
     *
     * @param obj 待序列化的对象
     * @return json字符串或null
     */
    public static String toJsonString(Object obj) {
        if (obj == null) {
            return null;
        }

        try {
            // Uses a new default Gson instead of the shared one, so null fields are omitted here;
            // toJsonOrNull writes them as null. A null obj returns null before any serialization.
            return new GsonBuilder().create().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 直接返回从json字符串反序列化的JsonArray
     *
     * @param json 待解析的json字符串
     * @return JsonArray对象
     */
    public static JsonArray parseJsonArray(String json) {
        // Throws if the parsed text is not a JSON array, unlike parseList, which returns null in
        // that case.
        return parser.parse(json).getAsJsonArray();
    }


    /**
     * 与 {@link #toJsonString(Object)}的区别为: 使用共享的gson对象序列化, 在序列化时遇到异常会返回null
     *
     * @param obj 待序列化的对象
     * @return json字符串形式
     * or
     * null
     */
    public static String toJsonOrNull(Object obj) {
        try {
            // Serializes with the shared instance, so its settings (nulls written by default)
            // apply, and any exception is turned into null.
            return getGson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 安全地将List</T>序列化为json对象
     *
     * @param list 待序列化的List</T>对象
     * @param <T>  list所维护元素的类型
     * @return 序列化的json字符串
     */
    public static <T> String listToJson(List<T> list) {
        try {
            // The anonymous TypeToken subclass carries the declared List type to Gson; a failure
            // prints the exception and returns null.
            return getGson().toJson(list, new TypeToken<List<T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 安全地讲List序列化为json对象
     *
     * @param list 待序列化的list对象
     * @param <T>  list所维护元素的类型
     * @return json字符串或者null
     */
    public static <T> String listOfMapsToJson(List<Map<String, T>> list) {
        try {
            return getGson().toJson(list, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> String mapToJson(Map<String, T> map) {
        try {
            return getGson().toJson(map, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 序列化Map, 并在结果前加上"&["前缀
     */
    public static <T> String mapToJsonWithPrefix(Map<String, T> map) {
        try {
            // The literal "&[" is prepended to the shared instance's JSON output. If serialization
            // throws, the result is null without the prefix.
            return "&["+getGson().toJson(map, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 直接把传进来的json字符串转化为{@link JsonObject}, <br>调用此方法不会去检查传入的json字符串对应的对象是否为JsonObject,<br>
     * 直接调用{@link JsonElement#getAsJsonObject()}
     *
     * @param json 待解析的json字符串
     * @return JsonObject对象
     */
    public static JsonObject parseJsonObject(String json) {
        return parser.parse(json).getAsJsonObject();
    }

    /**
     * 将json数组字符串逐个元素反序列化为List
     *
     * @param json 待解析的json字符串
     * @param cls  元素类型
     * @param <T>  元素类型
     * @return 解析出的列表, json不是数组时返回null
     * @see #parseListSafe(String)
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        // Parses to a tree first, so non-array input returns null instead of throwing. Each
        // element is then converted separately with the shared Gson.
        final JsonElement elem = parser.parse(json);
        if (elem.isJsonArray()) {
            final Gson gson = getGson();
            final JsonArray array = elem.getAsJsonArray();
            final int count = array.size();
            // Sized to the element count so the list does not grow while it is filled.
            final List<T> ret = new ArrayList<T>(count);
            for (int i = 0; i < count; ++i) {
                ret.add(gson.fromJson(array.get(i), cls));
            }
            return ret;
        }
        return null;
    }

    /**
     * 将json字符串转化为对象
     *
     * @param json   json字符串
     * @param tClass json字符串对应的对象类型的class
     * @param <T>    对象类型
     * @return 转化后的对象
     */
    public static <T> T fromJson2(String json, Class<T> tClass) {
        // Uses the shared instance, so null or empty json yields null, and malformed json throws
        // instead of being caught.
        final Gson gson = getGson();
        return gson.fromJson(json, tClass);
    }

    /**
     * 设置自定义的gson对象
     *
     * @param gson 新的gson对象
     */
    public static void setGson(Gson gson) {
        // Replaces the instance used by every method that calls getGson or reads the field.
        // Passing null makes the next getGson call rebuild the default.
        GsonUtils.gson = gson;
    }

    public static RequestBody toRequestBody(Object object) {
        // Serializes with toJsonString, the default Gson, and not with the shared one, then wraps
        // the text as a UTF-8 JSON body.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), toJsonString(object));
    }

}
