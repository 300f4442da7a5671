/*
 * Holds the scraped page content. securityQuestionMap maps each question text to its numeric id,
 * and selectedIndex is the preselected id or "0".
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion

data class RegisterSetSecurityQuestionUIResponse(val title: String, val description: String,
                                                 val securityQuestionMap: Map<String, String>,
                                                 val hintText1: String,
                                                 val hintText2: String,
                                                 val selectedIndex: String)
