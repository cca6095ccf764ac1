/*
 * Implements CatalogComponent through a Builder that must be given an ApplicationComponent before
 * build(). Without one, build() throws IllegalStateException naming ApplicationComponent.
 */
package com.privavan.hymn.injector.component;

import com.privavan.hymn.injector.module.CatalogModule;
import com.privavan.hymn.ui.fragment.CatalogListFragment;

import dagger.internal.Preconditions;

public final class DaggerCatalogComponent implements CatalogComponent {
  /**
   * The builder is accepted but nothing is read from it, so no state is kept per component.
   */
  private DaggerCatalogComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CatalogListFragment catalogListFragment) {
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CatalogComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCatalogComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder catalogModule(CatalogModule catalogModule) {
      Preconditions.checkNotNull(catalogModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here immediately, so a later build() failure can only mean the setter was
      // never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
