/*
 * Lists the product IDs that the purchase listeners match purchases against.
 */
package billing


object ProductSkus {


    val skus : List<String> = listOf(
        "pdf_reader_pro"
    )

}
