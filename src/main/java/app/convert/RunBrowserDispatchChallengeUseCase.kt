package app.convert

/**
 * The lazy value of [GuardedErrorReporter]'s activity form: nothing in the tree reads it or tells
 * what it holds, so it gives the reporter's context.
 */
class RunBrowserDispatchChallengeUseCase(@JvmField val reporter: GuardedErrorReporter) : () -> Any? {
    override fun invoke(): Any? = reporter.flag
}
