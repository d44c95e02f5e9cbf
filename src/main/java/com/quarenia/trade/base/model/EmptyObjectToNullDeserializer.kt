package com.quarenia.trade.base.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * For fields the server sends as {} when they have no value: an empty object (or null) reads as
 * null; anything else is read as the field's type.
 */
class EmptyObjectToNullDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any? {
        if (json == null || json.isJsonNull) return null
        if (json.isJsonObject && json.asJsonObject.size() == 0) return null
        return context.deserialize(json, typeOfT)
    }
}
