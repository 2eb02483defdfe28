package listing

/** A list's wrapper: its host's outer list keeps the state whose holders tasks2.DispatchRunnable kind 4 refreshes. */
class Wrapper(@JvmField val host: Host) {
    class Host(@JvmField val outer: Outer)

    class Outer(@JvmField val state: State)

    class State(@JvmField val holders: List<Holder>)

    interface Holder {
        fun refresh(force: Boolean)
    }
}
