/*
 * Row kinds for the search list; SearchAdapter uses their ordinals as view types.
 */
package to.go.ui.search;

enum SearchItemViewType {
  CUSTOM,
  OPEN_GROUP,
  SEPARATOR,
  IMPORT_PHONEBOOK_HOOK,
  SHOW_MORE_ITEMS_HOOK,
}
