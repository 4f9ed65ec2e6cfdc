/*
 * A search contact item copied from an existing one, plus the member's affiliation.
 */
package to.go.ui.search.items

import to.go.pellevio.businessObjects.Affiliation

class SearchGroupMemberItem(searchContactItem: SearchContactItem, val affiliation: Affiliation) : SearchContactItem(searchContactItem)
