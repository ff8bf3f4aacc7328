/*
 * Returns the page at index in the models' page list; an index outside that list throws.
 */
package app.center.listeners

import com.sollemex.view.center.models.SvCenterModels

object PageCenterHelper {
    fun getPageCenterItem(models: SvCenterModels, index: Int): SvCenterModels.CenterData.PageData =
        models.data.page[index]
}
