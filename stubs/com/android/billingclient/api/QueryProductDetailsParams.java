// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Which products a details query asks for. */
public final class QueryProductDetailsParams {
    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * This stub builds a product with a null id or type. Play Billing's builder throws
             * IllegalArgumentException when either is missing.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }

    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Product> products = new ArrayList<>();

        public Builder setProductList(List<Product> productList) {
            products.clear();
            products.addAll(productList);
            return this;
        }

        /**
         * Play Billing rejects an empty product list here. This stub accepts one, and a query
         * built from it finds nothing.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(new ArrayList<>(products));
        }
    }
}
