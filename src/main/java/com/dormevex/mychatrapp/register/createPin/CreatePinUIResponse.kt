/*
 * Holds the screen texts: a title, a description and two input hints.
 */
package com.dormevex.mychatrapp.register.createPin

data class CreatePinUIResponse (
    val title: String,
    val description: String,
    val hintText1: String,
    val hintText2: String)
