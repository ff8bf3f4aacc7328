/*
 * The token reply: a code and data carrying one url.
 */
package com.sollemex.view.lgsdk.models

data class SvGettokenModels(val code: String, val data: Data) {
    data class Data(val url: String)
}
