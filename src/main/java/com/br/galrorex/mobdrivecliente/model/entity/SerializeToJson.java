/*
 * Supplies a Gson that serializes User through UserSerializer, while every other type uses Gson's
 * default field reflection.
 */
package com.br.galrorex.mobdrivecliente.model.entity;

import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.model.entity.user.UserSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson with the app's custom serializers registered.
 */
public class SerializeToJson {

    /**
     * Each call makes a new builder and a new Gson instance.
     */
    public static Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(User.class, new UserSerializer()).create();
    }
}
