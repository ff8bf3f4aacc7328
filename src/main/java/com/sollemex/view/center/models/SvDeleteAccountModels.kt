/*
 * The delete-account reply, made of a status code and a message text.
 */
package com.sollemex.view.center.models

data class SvDeleteAccountModels(val code: String, val message: String)
