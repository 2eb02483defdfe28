/*
 * Marks a navigation item as either a primary or a secondary one.
 */
package navtype

enum class NavItemType { PRIMARY, SECONDARY }
