package com.sollemex.view.center.models

/** A further news page: code "101" and its news, empty past the last page. */
data class SvNewsModels(val code: String, val data: SvCenterModels.CenterData.PageData.NewsData)
