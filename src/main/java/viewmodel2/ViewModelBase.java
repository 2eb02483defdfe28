package viewmodel2;

import androidx.lifecycle.ViewModel;

/**
 * Empty abstract base; subclasses get all behaviour from ViewModel.
 */
public abstract class ViewModelBase extends ViewModel {
}
