package com.draronor.hd.hallhdphotoframes.vq2.rest;

import d.m;

public class ApiClient {
    private static m retrofit;

    public static m getRetrofit() {
        if (retrofit == null)
            retrofit = new m("http://assets.example/");
        return retrofit;
    }
}
