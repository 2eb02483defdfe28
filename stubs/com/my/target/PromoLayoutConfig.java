// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the promo layout's
// settings, handed to PromoLayoutBase (no member is called).
package com.my.target;

public class PromoLayoutConfig {
}
