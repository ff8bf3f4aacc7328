package com.sollemex.view

/** The LG game page: a web view of its "link" extra. */
class SvWebViewLGActivity : SvWebViewActivity()
