/*
 * Gives a fragment or activity a coroutine scope from an EmptyViewModel kept in its own
 * ViewModelStore, so that work is cancelled when that store is cleared.
 */
@file:JvmName("EmptyViewModelKt")

package com.quarenia.trade.base.model

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

val Fragment.emptyViewModelScope: CoroutineScope
    get() {
        // Each read makes a new delegate, but the provider returns the stored instance, so all
        // reads share one scope.
        val viewModel: EmptyViewModel by viewModels()
        return viewModel.viewModelScope
    }

val AppCompatActivity.emptyViewModelScope: CoroutineScope
    get() {
        val viewModel: EmptyViewModel by viewModels()
        return viewModel.viewModelScope
    }
