package billing

import support.utils.ViewerUtils

object ProductSkus {


    /**
     * Only these product ids count when purchase callbacks look for the app's own purchase.
     */
    val skus : List<String> = ViewerUtils.singletonList2(
        "pdf_reader_pro"
    )

}
