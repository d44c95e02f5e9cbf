/*
 * Holds a single described field with a FieldType, an optional current value and optional
 * constraints. Equality, hashing and printing are written by hand and cover all seven properties.
 */
package com.valnetia.mobilewidget.model.response

class PaymentDetails(
    val id: String,
    val name: String,
    val type: FieldType,
    val value: String?,
    val optional: Boolean,
    val options: Map<*, *>?,
    val maxLength: Int?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDetails) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (optional != other.optional) return false
        // options compares through the map's own equals, so two standard maps with the same
        // entries are equal whatever their insertion order.
        if (options != other.options) return false
        if (maxLength != other.maxLength) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + optional.hashCode()
        result = 31 * result + (options?.hashCode() ?: 0)
        // maxLength adds its raw Int value instead of a hash. A missing limit and a limit of 0
        // both add 0, which affects only hash spread and never equality.
        result = 31 * result + (maxLength ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentDetails(id=$id, name=$name, type=$type, value=$value, optional=$optional, options=$options, maxLength=$maxLength)"
    }
}
