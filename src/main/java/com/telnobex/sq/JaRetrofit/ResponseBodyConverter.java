package com.telnobex.sq.JaRetrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the whole reply while the connection is open and hands it on as a body that can be read
 * again later, whatever type was asked for.
 */
public class ResponseBodyConverter implements Converter<ResponseBody, Object> {

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            return ResponseBody.create(value.contentType(), value.bytes());
        } finally {
            value.close();
        }
    }
}
