/*
 * Immutable holder of six strings; as a data class it gets value-based equals, hashCode and copy.
 */
package com.dormevex.mychatrapp.register.resetPassword

data class RegisterResetPasswordResponse(
    val title: String,
    val subtitle: String,
    val hintTextOne: String,
    val hintTextTwo: String,
    val conditionStringHeader: String,
    val conditionString: String
)
