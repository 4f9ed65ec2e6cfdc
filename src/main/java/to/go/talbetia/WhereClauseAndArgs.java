/*
 * Pairs a SQL where clause that contains ? placeholders with the string arguments that fill them,
 * as RequestBatcher builds them one batch at a time.
 */
package to.go.talbetia;

public class WhereClauseAndArgs {

    private final String _clause;
    private final String[] _args;

    public WhereClauseAndArgs(String clause, String[] args) {
        _clause = clause;
        _args = args;
    }

    public String getClause() {
        return _clause;
    }

    public String[] getArgs() {
        return _args;
    }
}
