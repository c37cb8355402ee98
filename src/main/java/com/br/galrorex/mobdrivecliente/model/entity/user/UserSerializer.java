/*
 * Builds a JSON object for a User by hand, writing only objectId, sessionToken, name, gender,
 * email, profileImage, rate, womenOnly, phone and indicationCode. It uses the same keys as User's
 * annotations. The other ten fields, such as cpf, travelId and enrollment, never appear in its
 * output.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserSerializer implements JsonSerializer<User> {

    @Override
    public JsonElement serialize(User src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("objectId", src.getObjectId());
        object.addProperty("sessionToken", src.getSessionToken());
        object.addProperty("name", src.getName());
        object.addProperty("gender", src.getGender());
        object.addProperty("email", src.getEmail());
        object.addProperty("profileImage", src.getProfileImage());
        // The primitive float is boxed as a Number, so an unset rating is written as 0.0 rather
        // than left out.
        object.addProperty("rate", src.getRate());
        object.addProperty("womenOnly", src.getWomenOnly());
        object.addProperty("phone", src.getPhone());
        object.addProperty("indicationCode", src.getIndicationCode());
        return object;
    }

}
