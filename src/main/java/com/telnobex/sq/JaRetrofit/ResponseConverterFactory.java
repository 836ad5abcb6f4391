/*
 * Retrofit converter factory that returns a new ResponseBodyConverter for every response type,
 * ignoring the requested type and annotations; create() is the only way to get one.
 */
package com.telnobex.sq.JaRetrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory {
    private ResponseConverterFactory() {
    }

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter();
    }
}
