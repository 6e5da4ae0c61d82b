/*
 * When invoked as a no-argument function, it nests the fragment's fetch calls inside their
 * completion callbacks, so rows are added to fragment.adapter in a fixed order. The order is
 * notices, news, practice work, attendance, a transport row, other data and then five fixed cells.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

// Loads the dashboard sections one after another, each step starting when the previous one has finished.
internal class StudentUpdatedHomeFragmentCallAPIClosure(private val fragment: StudentUpdatedHomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.fetchNoticeListData {
            fragment.fetchNewsListData {
                // No callback is passed here, so practice work starts without waiting for
                // explore-more to report completion.
                fragment.fetchExploreMoreData()
                fragment.fetchPracticeWorkData(fragment.studentID) {
                    fragment.fetchAttendance(fragment.studentID) {
                        // Added only after the attendance callback runs, so it always follows the
                        // attendance rows.
                        fragment.adapter.add(TransportItemCell(fragment.ctx))
                        fragment.fetchOtherMoreData {

                            // These five cells are added only when every enclosing callback has
                            // been called.
                            fragment.adapter.add(PTIDashboardCell(fragment.ctx))
                            fragment.adapter.add(CanteetnDashboardCell(fragment.ctx))
                            fragment.adapter.add(HousesAndCouncilCell(fragment.ctx))
                            fragment.adapter.add(WebsiteCell(fragment.ctx))
                            fragment.adapter.add(AlmnacCell(fragment.ctx))

                        }
                    }
                }
            }
        }
    }
}
