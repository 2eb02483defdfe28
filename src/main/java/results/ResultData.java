package results;

/** What a picker hands back to the page that opened it (FragmentPresenter.onPickerResult). */
public class ResultData {
}
