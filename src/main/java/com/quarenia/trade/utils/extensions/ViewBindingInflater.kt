/*
 * Inflates a ViewBinding whose class is found by reflection in a type argument of the caller's
 * generic superclasses. createBindingFromGeneric walks up the hierarchy and passes each candidate
 * class to a block that calls the generated static inflate method, with one parameter or three.
 * After inflation, a data binding gets a lifecycle owner so that LiveData bound in the layout
 * updates.
 */
package com.quarenia.trade.utils.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun <VB : ViewBinding> Any.inflateViewBinding(inflater: LayoutInflater): VB {
    val binding: VB = createBindingFromGeneric(this) { javaClazz ->
        invokeInflate<VB>(inflater, javaClazz)
    }
    // Only activities get an owner here, so other callers receive a data binding without one.
    if (this is ComponentActivity && binding is ViewDataBinding) {
        (binding as ViewDataBinding).setLifecycleOwner(this)
    }
    return binding
}

fun <VB : ViewBinding> Any.inflateViewBindingWithParent(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB {
    val binding: VB = createBindingFromGeneric(this) { javaClazz ->
        invokeInflateWithParent<VB>(inflater, parent, attachToParent, javaClazz)
    }
    // viewLifecycleOwner is only available while the fragment's view exists, so call this from
    // onCreateView or later while the view is alive.
    if (this is Fragment && binding is ViewDataBinding) {
        (binding as ViewDataBinding).setLifecycleOwner(viewLifecycleOwner)
    }
    return binding
}

private fun <VB : ViewBinding> invokeInflate(
    inflater: LayoutInflater,
    javaClazz: Class<*>
): VB {
    // A class without this static method throws NoSuchMethodException, and the walker treats that
    // as the wrong type argument.
    return javaClazz.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, inflater) as VB
}

private fun <VB : ViewBinding> invokeInflateWithParent(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
    javaClazz: Class<*>
): VB {
    return javaClazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, inflater, parent, attachToParent) as VB
}

// Walks up the class hierarchy and creates the binding from the first generic type argument that works.
private fun <VB : ViewBinding> createBindingFromGeneric(
    target: Any,
    block: (Class<VB>) -> VB
): VB {
    // Each pass checks subClass as its child declared it, for example Base<FooBinding> for a class
    // that extends Base<FooBinding>.
    var type: Type? = target.javaClass.genericSuperclass
    var subClass: Class<*>? = target.javaClass.superclass
    while (subClass != null) {
        if (type is ParameterizedType) {
            val typeArgument = type.actualTypeArguments
            for (it in typeArgument) {
                try {
                    // A type argument that is not a Class, such as a type variable, throws
                    // ClassCastException here, and one without inflate throws
                    // NoSuchMethodException; in both cases the loop tries the next argument.
                    return block(it as Class<VB>)
                } catch (e: NoSuchMethodException) {
                } catch (e: ClassCastException) {
                } catch (e: InvocationTargetException) {
                    var error: Throwable? = e
                    while (error is InvocationTargetException) {
                        error = e.cause
                    }
                    throw error
                        ?: IllegalArgumentException("ViewBinding generic was found, but creation failed.")
                }
            }
        }
        type = subClass.genericSuperclass
        subClass = subClass.superclass
    }
    // Reached when no class in the chain has a type argument that yields a binding.
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

/** The inflaters above under the class name that callers use (ViewBindingInflater.x(...)). */
object ViewBindingInflater {
    @JvmStatic
    fun <VB : ViewBinding> inflateViewBinding(instance: Any, inflater: LayoutInflater): VB =
        instance.inflateViewBinding(inflater)

    @JvmStatic
    fun <VB : ViewBinding> inflateViewBindingWithParent(
        instance: Any,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): VB = instance.inflateViewBindingWithParent(inflater, parent, attachToRoot)
}
