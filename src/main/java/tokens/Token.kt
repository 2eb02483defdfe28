package tokens

/** The token that picks tasks2.DispatchRunnable's kind-7 constructor. */
class Token
