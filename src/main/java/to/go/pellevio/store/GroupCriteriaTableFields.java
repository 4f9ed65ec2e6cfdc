/*
 * Lists the group criteria table's fields as enum constants.
 */
package to.go.pellevio.store;

public enum GroupCriteriaTableFields
{
    ID,
    NAME,
    CONSTRAINTS,
    CRITERIA_JSON
}
