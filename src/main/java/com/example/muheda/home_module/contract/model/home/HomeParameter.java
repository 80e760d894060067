/*
 * Mutable paging state shared with HomeDto. dataConversion and shopMoreConversion read pageSize
 * and shopPageSize, advance dataPage or shopPage, and set the finish flag once a page returns
 * fewer items than the page size. shopPage starts at 2 and TYPE defaults to DATA.
 */
package com.example.muheda.home_module.contract.model.home;

import com.example.muheda.home_module.contract.view.fragment.HomeFragment;
import com.example.muheda.home_module.databinding.FragmentHomeBinding;
import com.mhd.basekit.config.TagDto;

import java.util.List;

public class HomeParameter {

    public HomeFragment mHomeFragment;
    public FragmentHomeBinding mBinding;
    public int dataPage = 1;
    public int shopPage = 2;
    public int pageSize = 10;
    public int shopPageSize = 20;
    public List<TagDto> dataLists;
    public List<TagDto> shopLists;
    public boolean isShopLoadFinish = false;
    public boolean isDataLoadFinish = false;
    public String TYPE = DATA;
    public static final String DATA = "data";
    public static final String SHOP = "shop";
}
