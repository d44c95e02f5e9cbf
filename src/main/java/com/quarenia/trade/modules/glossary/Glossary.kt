/*
 * Pairs one glossary heading with its body text for display.
 */
package com.quarenia.trade.modules.glossary

data class Glossary(
    val title: String,
    val content: String
)
