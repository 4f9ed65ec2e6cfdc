/*
 * Holds whether the account selector is shown and the email of the chosen account as a bindable
 * field, refreshed by setAccount.
 */
package to.go.ui.teams;

import androidx.databinding.ObservableField;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.talrolor.components.account.AccountComponent;

/**
 * Shows which account a team created from inside the app will belong to; the selector is shown
 * only when the creating screen asks for it.
 */
public class SelectAccountViewModel
{
  public final boolean showAccountSelector;
  public final ObservableField<String> accountEmail = new ObservableField<>();

  public SelectAccountViewModel(boolean showAccountSelector)
  {
    this.showAccountSelector = showAccountSelector;
  }

  public void setAccount(AccountComponent accountComponent)
  {
    Optional<EmailId> email = accountComponent.getAccountService().getEmail();
    // An account with no email sets null, so the bound text is cleared rather than left showing
    // the previous account.
    accountEmail.set(email.isPresent() ? email.get().getEmailString() : null);
  }
}
